/*
 * Stand-in for the framework's YmlConfigService, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.configuration.yaml;

import devonframe.configuration.AbstractConfigService;

public class YmlConfigService extends AbstractConfigService {
}
