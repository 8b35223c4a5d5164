/*
 * Declares an empty class with no fields or methods.
 */
package com.belvotec.hidoctor.login;

public class LoginController {
}
