package com.flyco.animation;

// Stand-in for FlycoAnimation's BaseAnimatorSet: a dialog animation type; the stand-in dialogs do not animate.
public abstract class BaseAnimatorSet {
}
