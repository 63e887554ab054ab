package tr.com.solranor.besvakit.model

/**
 * success is derived from result when the object is built; 1 means success.
 */
class AppUserResponse{

  private var result = 0

  val success = result == 1
}
