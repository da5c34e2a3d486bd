// Stand-in for the ads library's ad request; the stand-in's requests carry no parameters.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
