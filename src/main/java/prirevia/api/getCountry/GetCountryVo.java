/*
 * Plain holder of one country's id, code, name and flag image URL, whose natural order uses the
 * name alone.
 */
package prirevia.api.getCountry;

public class GetCountryVo implements Comparable<GetCountryVo> {
    private long id;
    private String countryCode;
    private String name;
    private String flagImgUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlagImgUrl() {
        return flagImgUrl;
    }

    public void setFlagImgUrl(String flagImgUrl) {
        this.flagImgUrl = flagImgUrl;
    }

    /** Countries sort by name. */
    @Override
    public int compareTo(GetCountryVo other) {
        // Case-sensitive String order, so "Zambia" sorts before "albania". A null name on either
        // side throws NullPointerException. Since equals is not overridden, two countries with the
        // same name compare as 0 yet stay unequal, so a TreeSet keeps only one.
        return name.compareTo(other.name);
    }
}
