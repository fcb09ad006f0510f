/*
 * Three click callbacks (row, call and message), each receiving the clicked entry's nickname.
 */
package prirevia.page.nearby;

public interface NearByInterface {

    void rowClick(String nickName);
    void callClick(String nickName);
    void msgClick(String nickName);
}
