/*
 * Gives the MockMvc tests four endpoints. One echoes the row sizes of the resolved paging policies
 * together with the id list, one returns a LinkedList's size, one returns the resolved Locale, and
 * one always throws so the exception resolvers have a failure to map.
 */
package weldedor.autoconfigure.web;

import devonframe.paging.policy.DefaultPagingPolicy;
import devonframe.scrollpaging.policy.DefaultScrollPagingPolicy;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A controller as an application writes one, for the web jobs' tests.
 */
@RestController
public class TestController {

    @GetMapping("/arguments")
    public String arguments(DefaultPagingPolicy paging, DefaultScrollPagingPolicy scrollPaging, List<String> ids) {
        // For row sizes 20 and 30 and ids 7 and 8, the body is 20/30/[7, 8].
        return paging.getRowSize() + "/" + scrollPaging.getRowSize() + "/" + ids;
    }

    @GetMapping("/excluded")
    public String excluded(LinkedList<String> ids) {
        return String.valueOf(ids.size());
    }

    @GetMapping("/locale")
    public String locale(Locale locale) {
        return locale.toString();
    }

    @GetMapping("/failure")
    public String failure() {
        throw new IllegalStateException("failure");
    }
}
