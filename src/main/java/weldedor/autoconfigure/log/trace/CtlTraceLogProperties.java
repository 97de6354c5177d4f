package weldedor.autoconfigure.log.trace;

import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds devon.log.trace.controller.*. limitedCount stays a string and reaches the aspect only when
 * it has text. A blank prefix keeps the aspect's own value.
 */
@ConfigurationProperties(prefix = "devon.log.trace.controller")
public class CtlTraceLogProperties extends DefaultProperties {
	
	// 문자열을 출력하는 제한 길이. 미입력 시 모두 출력
	private String limitedCount;
	
	// trace log 접두사. default ▶[CTR]
	private String prefix = "▶[CTR]";
	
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
