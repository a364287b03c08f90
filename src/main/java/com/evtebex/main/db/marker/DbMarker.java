/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.evtebex.main.db.marker;

public interface DbMarker {
}
