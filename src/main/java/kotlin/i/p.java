package kotlin.i;

// Base of q; holds nothing the callers here use.
class p {
}
