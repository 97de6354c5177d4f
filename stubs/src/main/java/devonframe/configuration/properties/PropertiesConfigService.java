/*
 * Stand-in for the framework's PropertiesConfigService, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.configuration.properties;

import devonframe.configuration.AbstractConfigService;

public class PropertiesConfigService extends AbstractConfigService {
}
