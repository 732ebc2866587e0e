package com.welbetix.public_library.mvp.data.bean;

import java.util.List;

/**
 * The platform's own information: its service phone and licence pictures.
 */
public class PlatformModel {

    private String service_phone;
    private List<String> license;

    public String getService_phone() {
        return service_phone;
    }

    public List<String> getLicense() {
        return license;
    }
}
