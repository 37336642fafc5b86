/*
 * Hands Glide's setup to MyAppGlideModule: the options and component registration calls both go to
 * one instance created with this object. Manifest module parsing is turned off and no module class
 * is excluded, so the module Glide applies comes from this class rather than from manifest
 * entries.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.utils.img.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/** Registers MyAppGlideModule with Glide, as Glide's annotation processor would. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The Context Glide passes when it builds this class is not used.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
