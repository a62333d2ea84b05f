package kotlin.ranges;

// Base of RangesKt___RangesKt; holds nothing the callers here use.
class RangesKt__RangesKt {
}
