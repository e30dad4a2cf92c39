package com.belbevo.demotransport;

public final class BuildConfig {
}
