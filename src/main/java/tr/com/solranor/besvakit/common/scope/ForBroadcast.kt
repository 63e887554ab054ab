/*
 * Dagger scope: one instance per component annotated with ForBroadcast.
 */
package tr.com.solranor.besvakit.common.scope

import javax.inject.Scope

@Scope
annotation class ForBroadcast
