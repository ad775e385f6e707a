/*
 * Two build targets for the API: development and production.
 */
package us.obvetra.app.core.constants;

public enum BaseApiType {
    DEVELOPMENT,
    PRODUCTION
}
