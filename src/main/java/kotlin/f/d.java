package kotlin.f;

class d extends b_2 {
}
