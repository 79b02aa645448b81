package com.fentera.util.platform;

public interface SocoLoginListener {
}
