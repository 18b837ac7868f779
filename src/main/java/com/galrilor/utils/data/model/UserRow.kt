/*
 * An empty class in the data model package, with no fields or methods.
 */
package com.galrilor.utils.data.model

class UserRow
