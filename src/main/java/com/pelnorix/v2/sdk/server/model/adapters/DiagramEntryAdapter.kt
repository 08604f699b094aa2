/*
 * Converts server diagram entries into SDK diagram entities with the same date and value, and
 * turns a null array into an empty one.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.server.model.DiagramEntry
import com.pelnorix.v2.sdk.server.model.sdk.DiagramEntity

object DiagramEntryAdapter {

    fun toDiagramEntry(entry: DiagramEntry): DiagramEntity {
        return DiagramEntity(entry.date, entry.value)
    }

    fun toDiagramEntries(entries: Array<DiagramEntry>?): Array<DiagramEntity> = entries?.map { toDiagramEntry(it) }?.toTypedArray() ?: emptyArray<DiagramEntity>()

}
