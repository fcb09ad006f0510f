package prirevia.page.nearby;

public interface NearByInterface {

    void rowClick(String profileCd);
    void callClick(String profileCd);
    void msgClick(String profileCd);
}
