package com.example.info.network;

import com.example.info.util.Constants;
import g.s;

public class ApiClient {

    private static s service = null;

    /**
     * Built once on first call; every later call returns the same instance.
     */
    public static s getService() {
        if (service == null) {
            s.b_2 builder = new s.b_2();
            builder.b(Constants.mediaPath);
            builder.a(g.x.a.a_2.f());
            service = builder.d();
        }
        return service;
    }

}
