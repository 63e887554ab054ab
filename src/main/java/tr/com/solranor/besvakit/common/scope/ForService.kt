/*
 * Dagger scope: one instance per component annotated with ForService.
 */
package tr.com.solranor.besvakit.common.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForService
