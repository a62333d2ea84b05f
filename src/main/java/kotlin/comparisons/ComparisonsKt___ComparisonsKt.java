/*
 * Empty link between ComparisonsKt and the class holding compareValues.
 */
package kotlin.comparisons;

class ComparisonsKt___ComparisonsKt extends ComparisonsKt__ComparisonsKt {
}
