package weldedor.autoconfigure.log.trace;

import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds devon.log.trace.service.*. There is no excludeParams here, so the service aspect never
 * gets an exclusion list.
 */
@ConfigurationProperties(prefix = "devon.log.trace.service")
public class SvcTraceLogProperties extends DefaultProperties {
	
	// 문자열을 출력하는 제한 길이. 미입력 시 모두 출력
	private String limitedCount;
	
	// trace log 접두사. default ▶[SVC]
	private String prefix = "▶[SVC]";

	public String getLimitedCount() {
		return limitedCount;
	}

	public void setLimitedCount(String limitedCount) {
		this.limitedCount = limitedCount;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

}
