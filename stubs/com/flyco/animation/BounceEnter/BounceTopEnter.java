package com.flyco.animation.BounceEnter;

import com.flyco.animation.BaseAnimatorSet;

// Stand-in for FlycoAnimation's BounceTopEnter (no animation is run).
public class BounceTopEnter extends BaseAnimatorSet {
}
