package org.simple.eventbus;

// Stands in for AndroidEventBus' Subscriber: marks a method that receives events posted with its tag.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * Required here; AndroidEventBus gives a default.
     */
    String tag();
}
