package weldedor.autoconfigure.log.trace;

import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds devon.log.trace.rest-controller.*. limitedCount and prefix apply only when they have text.
 * excludeParams is comma-separated, with all whitespace stripped.
 */
@ConfigurationProperties(prefix = "devon.log.trace.rest-controller")
public class RestCtlTraceLogProperties extends DefaultProperties {
	
	// 문자열을 출력하는 제한 길이. 미입력 시 모두 출력
	private String limitedCount;
	
	// trace log 접두사. default ▶[REST-CTR]
	private String prefix = "▶[REST-CTR]";
	
	// trace 제외 param 목록 (콤마로 구분). 미입력 시 모두 출력
	private String excludeParams;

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

	public String getExcludeParams() {
		return excludeParams;
	}

	public void setExcludeParams(String excludeParams) {
		this.excludeParams = excludeParams;
	}
}
