/*
 * Empty Dagger module, so the login component gains no bindings of its own through it.
 */
package com.pelnorix.flexidrive.ui.screens.login;

@dagger.Module
public class LoginModule  {
}
