// Stand-in for Tinker (com.tencent.tinker.lib.listener.PatchListener): the patch listener type.
// Bugly's TinkerManager names it, so it has to exist for Beta.installTinker to link; it is used
// only when Bugly installs Tinker's patch runtime, which the app's loader stand-in does not offer
// (no patches are loaded).
package com.tencent.tinker.lib.listener;

public interface PatchListener {
}
