/*
 * Contract for checking a value under a locale and returning a Validation.
 */
package org.fs.mvvm.model;

import java.util.Locale;

public interface ValidatorType<T> {

    Validation validate( T t, Locale locale );
}
