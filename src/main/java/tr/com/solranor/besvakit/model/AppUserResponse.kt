package tr.com.solranor.besvakit.model

/**
 * success is derived from result each time it is read; 1 means success.
 */
class AppUserResponse{

  private var result = 0

  val success get() = result == 1
}
