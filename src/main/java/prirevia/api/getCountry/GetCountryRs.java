/*
 * Response holding the list of countries. The list stays null until the parser or setCountries
 * fills it.
 */
package prirevia.api.getCountry;

import prirevia.util.Network.BaseRs;

import java.util.List;

public class GetCountryRs extends BaseRs<GetCountryRs> {

    private List<GetCountryVo> countries;

    public List<GetCountryVo> getCountries() {
        return countries;
    }

    public void setCountries(List<GetCountryVo> countries) {
        this.countries = countries;
    }
}
