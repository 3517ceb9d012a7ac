/*
 * Empty serializable type; it declares no fields or methods.
 */
package com.lanririo.driver.netty;

import java.io.Serializable;

public class LoginInfo implements Serializable {
}
