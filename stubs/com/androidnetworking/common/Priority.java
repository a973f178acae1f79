// Stand-in for Fast Android Networking's Priority (android-networking, not served here); OkHttp
// runs the requests in order, so it is kept but not acted on.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
