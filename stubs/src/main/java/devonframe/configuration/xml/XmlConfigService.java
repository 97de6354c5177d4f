/*
 * Stand-in for the framework's XmlConfigService, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.configuration.xml;

import devonframe.configuration.AbstractConfigService;

public class XmlConfigService extends AbstractConfigService {
}
