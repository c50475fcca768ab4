// Stand-in for GrowingIO's Instrumented annotation (not served): a marker the SDK's build plugin left on hooked methods.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
