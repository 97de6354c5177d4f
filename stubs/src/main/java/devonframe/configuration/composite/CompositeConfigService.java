/*
 * Stand-in for the framework's CompositeConfigService, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.configuration.composite;

import devonframe.configuration.AbstractConfigService;

public class CompositeConfigService extends AbstractConfigService {
}
