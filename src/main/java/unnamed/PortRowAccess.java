package unnamed;

/** Marker type of a decompiled synthetic access constructor (callers pass null). */
class PortRowAccess {
}
