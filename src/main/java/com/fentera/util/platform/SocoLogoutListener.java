package com.fentera.util.platform;

public interface SocoLogoutListener {
}
