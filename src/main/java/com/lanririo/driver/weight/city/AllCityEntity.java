package com.lanririo.driver.weight.city;

/**
 * The city list of the city picker. GrabOrderActivity declares a field of this type but never
 * fills or reads it (the list it uses is AllCityBean from b_city.json), so it has no members.
 */
public class AllCityEntity {
}
