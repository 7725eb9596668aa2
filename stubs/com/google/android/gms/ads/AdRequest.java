package com.google.android.gms.ads;

/**Ad SDK stand-in: a request that carries nothing.*/
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
