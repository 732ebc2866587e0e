/*
 * Carries one store's id, name, applicant, contact and address as strings. UserServiceUtil saves
 * and restores it as JSON with Gson, so each field's name is its JSON key. Being Serializable, it
 * can also travel in an Intent or a Bundle. Only stores_id and is_recent have setters.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * A store (门店) of the user, as the store certification created it.
 */
public class StoreModel implements Serializable {

    /**
     * UserServiceUtil.getStoreId returns this field for the current store, or "" when there is no
     * store.
     */
    private String stores_id;
    private String stores_name;
    private String apply_type;
    private String purchase_name;
    private String person_name;
    private String purchase_phone;
    private String province;
    private String city;
    private String district;
    private String location;
    /**
     * is_recent and status are text, not booleans or numbers; they hold whatever the JSON gives.
     */
    private String is_recent;
    private String status;

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getStores_name() {
        return stores_name;
    }

    public String getApply_type() {
        return apply_type;
    }

    public String getPurchase_name() {
        return purchase_name;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getPurchase_phone() {
        return purchase_phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocation() {
        return location;
    }

    public String getIs_recent() {
        return is_recent;
    }

    public void setIs_recent(String is_recent) {
        this.is_recent = is_recent;
    }

    public String getStatus() {
        return status;
    }
}
