package tr.com.solranor.besvakit;

import stubs.service.StandInService;

/** Starts the stand-in web service once per test sandbox and points the app at it (besvakit.base.url). */
public final class StandIn {

  private static StandInService service;

  private StandIn() { }

  public static synchronized StandInService service() {
    if (service == null) {
      try {
        service = new StandInService().start(0);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      System.setProperty("besvakit.base.url", service.getBaseUrl());
    }
    return service;
  }
}
