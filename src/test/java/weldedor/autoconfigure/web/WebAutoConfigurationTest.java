/*
 * These cases run a web application context with TestController and check the web beans the
 * library configures: multipart handling, file upload policies, paging policy resolvers, argument
 * and exception resolvers, locale resolvers and interceptors. Bean settings are read through
 * getters or ReflectionTestUtils. Request handling is driven by MockMvc built over the same
 * context, so the resolvers and interceptors registered there take part. Each case extends its own
 * copy of runner, and JUnit supplies a fresh temporary directory for each test.
 */
package weldedor.autoconfigure.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.util.ReflectionTestUtils.getField;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import weldedor.autoconfigure.TestApplication;

import devonframe.fileupload.FileUpload;
import devonframe.fileupload.policy.DefaultFileUploadPolicy;
import devonframe.paging.policy.DefaultPagingPolicy;
import devonframe.paging.policy.DefaultPagingUIPolicy;
import devonframe.savedtoken.interceptor.SavedTokenInterceptor;
import devonframe.scrollpaging.policy.DefaultScrollPagingPolicy;
import devonframe.scrollpaging.policy.DefaultScrollPagingUIPolicy;
import devonframe.web.servlet.interceptor.XssInterceptor;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.servlet.MultipartConfigElement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.context.runner.WebApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.util.unit.DataSize;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.multipart.MultipartResolver;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.i18n.AcceptHeaderLocaleResolver;
import org.springframework.web.servlet.i18n.CookieLocaleResolver;
import org.springframework.web.servlet.i18n.FixedLocaleResolver;
import org.springframework.web.servlet.i18n.LocaleChangeInterceptor;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;

class WebAutoConfigurationTest {

    /**
     * Prefix shared by the exception-resolver properties.
     */
    private static final String EXCEPTION = "devon.resolver.exception.";

    private final WebApplicationContextRunner runner = new WebApplicationContextRunner()
            .withUserConfiguration(TestApplication.class, TestController.class)
            .withPropertyValues("spring.datasource.generate-unique-name=true");

    /**
     * JUnit creates this directory for each test and removes it afterwards; the multipart and
     * upload cases point their directories inside it.
     */
    @TempDir
    Path tempDir;

    /**
     * webAppContextSetup drives a DispatcherServlet over the whole context, so the configured
     * interceptors, argument resolvers, exception resolvers and locale resolver all apply.
     */
    private static MockMvc mvc(WebApplicationContext context) {
        return MockMvcBuilders.webAppContextSetup(context).build();
    }

    @Test
    void multipartResolverAndConfigElementTakeTheSettings() {
        String uploads = new File(tempDir.toFile(), "uploads").getPath();
        // The sizes are in megabytes. max-upload-size 10 becomes 10 × 1024 × 1024 = 10485760
        // bytes, and the per-file limit 1 becomes 1048576 bytes. max-in-memory-size 2048 is taken
        // as bytes.
        runner.withPropertyValues("devon.servlet.multipart.max-upload-size=10", "devon.servlet.multipart.max-in-memory-size=2048",
                "devon.servlet.multipart.max-upload-size-per-file=1", "devon.servlet.multipart.default-encoding=ISO-8859-1",
                "devon.servlet.multipart.preserve-filename=true", "devon.servlet.multipart.upload-temp-dir=file:" + uploads)
                .run(context -> {
                    CommonsMultipartResolver resolver = context.getBean("multipartResolver", CommonsMultipartResolver.class);
                    assertThat(resolver.getFileUpload().getSizeMax()).isEqualTo(10L * 1024 * 1024);
                    assertThat(resolver.getFileUpload().getFileSizeMax()).isEqualTo(1024L * 1024);
                    assertThat(resolver.getFileUpload().getHeaderEncoding()).isEqualTo("ISO-8859-1");
                    assertThat(resolver.getFileItemFactory().getSizeThreshold()).isEqualTo(2048);
                    // The resolver turns the file: URL into a File, while the config element below
                    // keeps the raw string.
                    assertThat(resolver.getFileItemFactory().getRepository()).isEqualTo(new File(uploads));
                    assertThat(getField(resolver, "preserveFilename")).isEqualTo(true);
                    // The same settings also fill a MultipartConfigElement bean.
                    MultipartConfigElement element = context.getBean(MultipartConfigElement.class);
                    assertThat(element.getMaxRequestSize()).isEqualTo(10L * 1024 * 1024);
                    assertThat(element.getMaxFileSize()).isEqualTo(1024L * 1024);
                    assertThat(element.getFileSizeThreshold()).isEqualTo(2048);
                    assertThat(element.getLocation()).isEqualTo("file:" + uploads);
                });
        // use-commons=false switches to the Servlet API's standard multipart resolver.
        runner.withPropertyValues("devon.servlet.multipart.use-commons=false").run(context ->
                assertThat(context.getBean(MultipartResolver.class)).isInstanceOf(StandardServletMultipartResolver.class));
    }

    @Test
    void fileUploadHoldsTheGlobalAndOptionalPolicies() {
        String policy = "devon.file-upload.policy.";
        // The global policy is given in full, while the report optional policy sets only its file
        // size and pattern.
        runner.withPropertyValues(policy + "global-policy.upload-target-dir=file:" + tempDir, policy + "global-policy.max-file-size=10MB",
                policy + "global-policy.max-total-file-size=1GB", policy + "global-policy.allow-pattern=.*\\.txt",
                policy + "global-policy.sequence-allow=true", policy + "optional-policy-map.report.max-file-size=1MB",
                policy + "optional-policy-map.report.allow-pattern=.*\\.pdf").run(context -> {
                    FileUpload fileUpload = context.getBean("fileUpload", FileUpload.class);
                    DefaultFileUploadPolicy global = (DefaultFileUploadPolicy) getField(fileUpload, "globalPolicy");
                    // The file: prefix is removed, so the policy holds a plain path.
                    assertThat(global.getUploadTargetDir()).isEqualTo(tempDir.toString());
                    // 10MB binds to a DataSize of 10 megabytes.
                    assertThat(global.getMaxFileSize()).isEqualTo(DataSize.ofMegabytes(10));
                    assertThat(global.getMaxTotalFileSize()).isEqualTo(DataSize.ofGigabytes(1));
                    DefaultFileUploadPolicy report = ((Map<String, DefaultFileUploadPolicy>) getField(fileUpload, "optionalPolicyMap")).get("report");
                    assertThat(report.getMaxFileSize()).isEqualTo(DataSize.ofMegabytes(1));
                    assertThat(report.getAllowPattern()).isEqualTo(".*\\.pdf");
                    // Fields that report leaves unset are taken from the global policy: the 1GB
                    // total, sequence-allow and the target directory.
                    assertThat(report.getMaxTotalFileSize()).isEqualTo(DataSize.ofGigabytes(1));
                    assertThat(report.isSequenceAllow()).isTrue();
                    assertThat(report.getUploadTargetDir()).isEqualTo(tempDir.toString());
                });
        // With only enabled=true, the global policy is exactly a default DefaultFileUploadPolicy.
        runner.withPropertyValues(policy + "enabled=true").run(context -> assertThat(
                getField(context.getBean(FileUpload.class), "globalPolicy")).isExactlyInstanceOf(DefaultFileUploadPolicy.class));
        // Without a global policy, an optional policy keeps the fields it sets and leaves the rest
        // null, such as max file size.
        runner.withPropertyValues(policy + "optional-policy-map.report.allow-pattern=.*\\.pdf").run(context -> {
            DefaultFileUploadPolicy report = ((Map<String, DefaultFileUploadPolicy>) getField(context.getBean(FileUpload.class),
                    "optionalPolicyMap")).get("report");
            assertThat(report.getAllowPattern()).isEqualTo(".*\\.pdf");
            assertThat(report.getMaxFileSize()).isNull();
        });
    }

    @Test
    void pagingPolicyResolversLayerOptionalPoliciesOverTheGlobalOne() {
        // The global index-page policy has row size 20 and page size 5. memo overrides the row
        // size with the dashed key, board with camel-case rowSize, so both spellings bind.
        runner.withPropertyValues("devon.paging.index-page.server.global-policy.row-size=20",
                "devon.paging.index-page.server.global-policy.page-size=5",
                "devon.paging.index-page.server.optional-policy-map.memo.row-size=50",
                "devon.paging.index-page.server.optional-policy-map.board.rowSize=99",
                "devon.paging.index-page.ui.global-policy.page-size=7", "devon.paging.index-page.ui.optional-policy-map.wide.page-size=15",
                "devon.paging.scroll-page.server.global-policy.row-size=30",
                "devon.paging.scroll-page.server.optional-policy-map.feed.row-size=100",
                "devon.paging.scroll-page.ui.enabled=true").run(context -> {
                    Object server = context.getBean("pagingPolicyResolver");
                    DefaultPagingPolicy memo = (DefaultPagingPolicy) ((Map<?, ?>) getField(server, "optionalPolicyMap")).get("memo");
                    assertThat(memo.getRowSize()).isEqualTo(50);
                    // memo sets only its row size, so its page size of 5 comes from the global
                    // policy.
                    assertThat(memo.getPageSize()).isEqualTo(5);
                    DefaultPagingPolicy board = (DefaultPagingPolicy) ((Map<?, ?>) getField(server, "optionalPolicyMap")).get("board");
                    assertThat(board.getRowSize()).isEqualTo(99);
                    assertThat(board.getPageSize()).isEqualTo(5);
                    assertThat(((DefaultPagingPolicy) getField(server, "globalPolicy")).getRowSize()).isEqualTo(20);
                    // The UI resolver has its own global page size of 7, and wide overrides it
                    // with 15.
                    Object ui = context.getBean("pagingUIPolicyResolver");
                    assertThat(((DefaultPagingUIPolicy) getField(ui, "globalPolicy")).getPageSize()).isEqualTo(7);
                    assertThat(((Map<?, ?>) getField(ui, "optionalPolicyMap")).get("wide")).hasFieldOrPropertyWithValue("pageSize", 15);
                    Object scroll = context.getBean("scrollPagingPolicyResolver");
                    assertThat(((Map<?, ?>) getField(scroll, "optionalPolicyMap")).get("feed")).hasFieldOrPropertyWithValue("rowSize", 100);
                    // no global policy gives the default one
                    Object scrollUi = context.getBean("scrollPagingUIPolicyResolver");
                    // ui.enabled=true alone creates the resolver, with a default global policy of
                    // exactly this class and an empty map.
                    assertThat(getField(scrollUi, "globalPolicy")).isExactlyInstanceOf(DefaultScrollPagingUIPolicy.class);
                    assertThat((Map<?, ?>) getField(scrollUi, "optionalPolicyMap")).isEmpty();
                });
        // without global policies, the optional ones are layered on the resolvers' default ones
        runner.withPropertyValues("devon.paging.index-page.server.optional-policy-map.memo.row-size=50",
                "devon.paging.index-page.ui.optional-policy-map.wide.page-size=15",
                "devon.paging.scroll-page.server.optional-policy-map.feed.row-size=100",
                "devon.paging.scroll-page.ui.optional-policy-map.feed.row-size=5").run(context -> {
                    Object server = context.getBean("pagingPolicyResolver");
                    DefaultPagingPolicy memo = (DefaultPagingPolicy) ((Map<?, ?>) getField(server, "optionalPolicyMap")).get("memo");
                    assertThat(memo.getRowSize()).isEqualTo(50);
                    // The expected page size is whatever the resolver's default global policy
                    // holds, not a fixed number.
                    assertThat(memo.getPageSize()).isEqualTo(((DefaultPagingPolicy) getField(server, "globalPolicy")).getPageSize());
                    assertThat(((Map<?, ?>) getField(context.getBean("pagingUIPolicyResolver"), "optionalPolicyMap")).get("wide"))
                            .hasFieldOrPropertyWithValue("pageSize", 15);
                    assertThat(((Map<?, ?>) getField(context.getBean("scrollPagingPolicyResolver"), "optionalPolicyMap")).get("feed"))
                            .hasFieldOrPropertyWithValue("rowSize", 100);
                    assertThat(((Map<?, ?>) getField(context.getBean("scrollPagingUIPolicyResolver"), "optionalPolicyMap")).get("feed"))
                            .hasFieldOrPropertyWithValue("rowSize", 5);
                });
    }

    @Test
    void argumentResolversResolveControllerArguments() {
        // Row sizes 20 and 30 come from the global policies, and the exclude list names
        // LinkedList.
        runner.withPropertyValues("devon.paging.index-page.server.global-policy.row-size=20",
                "devon.paging.scroll-page.server.global-policy.row-size=30",
                "devon.resolver.argument.collection-method.exclude-type-list=java.util.LinkedList").run(context -> {
                    MockMvc mvc = mvc(context);
                    // The two policy arguments are filled from the resolvers, and the List from
                    // the repeated ids parameter, giving 20/30/[7, 8].
                    mvc.perform(get("/arguments").param("ids", "7", "8")).andExpect(content().string("20/30/[7, 8]"));
                    // an excluded type is left to Spring MVC, which binds no request values into it
                    mvc.perform(get("/excluded").param("ids", "7")).andExpect(content().string("0"));
                });
    }

    @Test
    void exceptionResolversMapFailuresToErrorViewsByOrder() {
        // IllegalStateException maps to the view errors/state with status 409. The simple header
        // resolver, at order 1, sends requests whose X-Requested-With is XMLHttpRequest or fetch
        // to errors/ajax. The composite resolver, at order 2, sends Accept application/json to
        // errors/json.
        runner.withPropertyValues(EXCEPTION + "base-simple-mapping.exception-mappings[java.lang.IllegalStateException]=errors/state",
                EXCEPTION + "base-simple-mapping.status-codes[errors/state]=409",
                EXCEPTION + "simple-header.header-name=X-Requested-With", EXCEPTION + "simple-header.header-values=XMLHttpRequest, fetch",
                EXCEPTION + "simple-header.error-view=errors/ajax", EXCEPTION + "simple-header.order=1",
                EXCEPTION + "composite-header.header-mapping.Accept=application/json",
                EXCEPTION + "composite-header.error-view=errors/json", EXCEPTION + "composite-header.order=2").run(context -> {
                    MockMvc mvc = mvc(context);
                    // With no header, only the base mapping applies, giving 409 Conflict and an
                    // exception attribute in the model.
                    mvc.perform(get("/failure")).andExpect(view().name("errors/state")).andExpect(status().isConflict())
                            .andExpect(model().attributeExists("exception"));
                    // fetch matches the second of the comma-separated header values.
                    mvc.perform(get("/failure").header("X-Requested-With", "fetch")).andExpect(view().name("errors/ajax"));
                    // Accept alone does not match the simple header resolver, so the composite
                    // resolver picks the view.
                    mvc.perform(get("/failure").header("Accept", "application/json")).andExpect(view().name("errors/json"));
                });
        // equal (default) orders keep every resolver, the header resolver before the base one
        runner.withPropertyValues(EXCEPTION + "base-simple-mapping.default-error-view=oops",
                EXCEPTION + "simple-header.header-name=X-Requested-With", EXCEPTION + "simple-header.header-values=fetch",
                EXCEPTION + "simple-header.error-view=ajaxError").run(context -> {
                    MockMvc mvc = mvc(context);
                    mvc.perform(get("/failure").header("X-Requested-With", "fetch")).andExpect(view().name("ajaxError"));
                    // Without the header, the base resolver's default-error-view answers.
                    mvc.perform(get("/failure")).andExpect(view().name("oops"));
                });
    }

    @Test
    void localeChangeInterceptorChangesTheResolversLocale() {
        // The parameter lang switches the locale. The session resolver defaults to ko and stores
        // the chosen locale under APP_LOCALE.
        runner.withPropertyValues("devon.interceptor.locale-change.param-name=lang", "devon.resolver.locale.session.default-locale=ko",
                "devon.resolver.locale.session.locale-attribute-name=APP_LOCALE").run(context -> {
                    MockMvc mvc = mvc(context);
                    // With no parameter and nothing stored in the session, the default ko is used.
                    mvc.perform(get("/locale")).andExpect(content().string("ko"));
                    // The interceptor applies lang=en before the handler runs, so the handler
                    // already returns en and the session holds Locale.ENGLISH.
                    mvc.perform(get("/locale").param("lang", "en")).andExpect(content().string("en"))
                            .andExpect(request().sessionAttribute("APP_LOCALE", Locale.ENGLISH));
                });
    }

    @Test
    void interceptorsPreferTheirOwnUrlsOverTheCommonOnes() {
        runner.withPropertyValues("devon.interceptor.apply-urls=/**", "devon.interceptor.skip-urls=/health",
                "devon.interceptor.xss.skip-urls=/static/**", "devon.interceptor.xss.message-code=xss.rejected",
                "devon.interceptor.saved-token.apply-urls=/form/**", "devon.interceptor.saved-token.scope=session").run(context -> {
                    XssInterceptor xss = context.getBean("xssInterceptor", XssInterceptor.class);
                    assertThat(getField(xss, "applyUrls")).isEqualTo(Collections.singletonList("/**"));
                    assertThat(getField(xss, "skipUrls")).isEqualTo(Collections.singletonList("/static/**"));
                    assertThat(getField(xss, "messageCode")).isEqualTo("xss.rejected");
                    // The interceptor holds the same MessageSourceAccessor bean as the context.
                    assertThat(getField(xss, "messageSourceAccessor")).isSameAs(context.getBean(MessageSourceAccessor.class));
                    SavedTokenInterceptor savedToken = context.getBean("savedTokenInterceptor", SavedTokenInterceptor.class);
                    assertThat(getField(savedToken, "applyUrls")).isEqualTo(Collections.singletonList("/form/**"));
                    assertThat(getField(savedToken, "skipUrls")).isEqualTo(Collections.singletonList("/health"));
                    assertThat(getField(savedToken, "scope")).isEqualTo("session");
                    // Both beans appear in the handler chain for /locale, even though /locale is
                    // outside saved-token's apply list, so that list does not limit registration.
                    assertThat(Arrays.asList(mvc(context).perform(get("/locale")).andReturn().getInterceptors())).contains(xss, savedToken);
                });
    }

    @Test
    void firstConfiguredLocaleResolverWins() {
        // Cookie and session settings are both present, and the cookie resolver becomes
        // localeResolver. With the runs below, the order of precedence is cookie, then session,
        // then header.
        runner.withPropertyValues("devon.resolver.locale.cookie.cookie-name=LANG", "devon.resolver.locale.cookie.cookie-path=/app",
                "devon.resolver.locale.cookie.cookie-max-age=600", "devon.resolver.locale.cookie.default-locale=fr",
                "devon.resolver.locale.session.default-locale=ko").run(context -> {
                    CookieLocaleResolver cookie = context.getBean("localeResolver", CookieLocaleResolver.class);
                    assertThat(cookie.getCookieName()).isEqualTo("LANG");
                    assertThat(cookie.getCookiePath()).isEqualTo("/app");
                    assertThat(cookie.getCookieMaxAge()).isEqualTo(600);
                    // fr binds to Locale.FRENCH, a language-only locale.
                    assertThat(getField(cookie, "defaultLocale")).isEqualTo(Locale.FRENCH);
                });
        // With session and header settings present, the session resolver wins.
        runner.withPropertyValues("devon.resolver.locale.session.default-locale=ko", "devon.resolver.locale.header.default-locale=de")
                .run(context -> assertThat(context.getBean("localeResolver")).isInstanceOf(SessionLocaleResolver.class));
        // With header settings alone, the result is an AcceptHeaderLocaleResolver whose default de
        // binds to Locale.GERMAN.
        runner.withPropertyValues("devon.resolver.locale.header.default-locale=de").run(context -> assertThat(
                ((AcceptHeaderLocaleResolver) context.getBean("localeResolver")).getDefaultLocale()).isEqualTo(Locale.GERMAN));
        // An application's own localeResolver bean wins even when session settings are present.
        runner.withUserConfiguration(OwnLocaleResolver.class).withPropertyValues("devon.resolver.locale.session.default-locale=ko")
                .run(context -> assertThat(context.getBean(LocaleResolver.class)).isInstanceOf(FixedLocaleResolver.class));
    }

    /**
     * Configuration that defines its own localeResolver, fixed to Italian.
     */
    @Configuration(proxyBeanMethods = false)
    static class OwnLocaleResolver {

        @Bean
        LocaleResolver localeResolver() {
            return new FixedLocaleResolver(Locale.ITALIAN);
        }
    }
}
