// Stand-in for DeepLinkDispatch's @DeepLink annotation (com.airbnb:deeplinkdispatch 5.x, not served
// here). Nothing processes it: the app's registry lists its entries by hand.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface DeepLink {
    String[] value() default {};
}
