/*
 * Checked exception carrying a message, a cause or both; each constructor passes its arguments
 * straight to Exception.
 */
package com.hs.ja.web.codec;

public class ParameterCapsulizeException extends Exception {

    public ParameterCapsulizeException() {
    }

    public ParameterCapsulizeException(Throwable cause) {
        super(cause);
    }

    public ParameterCapsulizeException(String message) {
        super(message);
    }

    public ParameterCapsulizeException(String message, Throwable cause) {
        super(message, cause);
    }


}
