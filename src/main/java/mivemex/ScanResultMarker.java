package mivemex;

/** Tag type of a builder constructor here; only null is passed. */
final class ScanResultMarker {
    private ScanResultMarker() {
    }
}
