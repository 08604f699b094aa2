/*
 * Shared StorIO resolvers that address one row by a where clause and its arguments, plus Cursor
 * readers that tolerate absent columns and NULLs. Subclasses supply the table, the where text and,
 * per item, the values for its placeholders. Mapping fields to columns stays in each subclass.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery

/** Updates the row that the item's key matches, and inserts the item where none does. */
abstract class RowPutResolver<T : Any>(private val table: String, private val where: String) : DefaultPutResolver<T>() {

    /**
     * Must return one value per ? in where, in the same order.
     */
    abstract fun whereArgs(item: T): Array<Any?>

    /**
     * Holds only the table name; the columns come from the content values the subclass maps.
     */
    override fun mapToInsertQuery(item: T): InsertQuery = InsertQuery.builder().table(table).build()

    /**
     * StorIO's default put runs this update first and inserts only when it changed no row.
     */
    override fun mapToUpdateQuery(item: T): UpdateQuery =
            UpdateQuery.builder().table(table).where(where).whereArgs(*whereArgs(item)).build()
}

/** Deletes the row that the item's key matches. */
abstract class RowDeleteResolver<T : Any>(private val table: String, private val where: String) : DefaultDeleteResolver<T>() {

    abstract fun whereArgs(item: T): Array<Any?>

    override fun mapToDeleteQuery(item: T): DeleteQuery =
            DeleteQuery.builder().table(table).where(where).whereArgs(*whereArgs(item)).build()
}

// Column readers: a missing column or a NULL (a row from before the column was added) reads as
// the default.
private fun Cursor.index(column: String): Int = getColumnIndex(column).let { if (it >= 0 && !isNull(it)) it else -1 }

/**
 * Example: a column absent from the cursor gives index -1, so string returns null and long returns
 * its default.
 */
fun Cursor.string(column: String): String? = index(column).let { if (it < 0) null else getString(it) }
fun Cursor.long(column: String, default: Long = 0): Long = index(column).let { if (it < 0) default else getLong(it) }
fun Cursor.int(column: String, default: Int = 0): Int = index(column).let { if (it < 0) default else getInt(it) }
fun Cursor.double(column: String): Double = index(column).let { if (it < 0) 0.0 else getDouble(it) }
fun Cursor.float(column: String): Float = index(column).let { if (it < 0) 0f else getFloat(it) }
/**
 * Reads through int, so a missing or NULL column is false.
 */
fun Cursor.bool(column: String): Boolean = int(column) != 0
fun Cursor.longOrNull(column: String): Long? = index(column).let { if (it < 0) null else getLong(it) }
