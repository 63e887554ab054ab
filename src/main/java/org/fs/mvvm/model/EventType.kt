/*
 * Declares a marker interface with no members.
 */
package org.fs.mvvm.model

interface EventType
