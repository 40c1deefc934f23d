/*
 * Turns one API description file into a generated document by filling a text template and writing
 * the result to a path built from a second template. generateTo splits the file name at its last
 * dot into a location and an API name, and pulls the request, response and description sections
 * out of the file text. StructGenerator renders the request and response JSON as fields in the
 * chosen language. Those pieces replace the template's placeholders, the same name parts expand
 * the path template, and the result is saved relative to rootPath.
 */
package codegen;

import com.telberen.ecloud.utils.Utils;

import java.io.File;

public class ApiDocGenerator
{
    private String template;
    private String pathTemplate;
    private int language;

    public ApiDocGenerator(String template, String pathTemplate, int language)
    {
        this.template = template;
        this.pathTemplate = pathTemplate;
        this.language = language;
    }

    public boolean generateTo(File docFile, String rootPath)
    {
        String fileName = docFile.getName();
        // A name with no dot gives no API name, so the file is skipped with false. For
        // "net.user.login" the location is "net.user" and the API name is "login".
        int pos = fileName.lastIndexOf(".");
        if( pos < 0 )
            return false;

        String location = fileName.substring(0, pos);
        String apiname = fileName.substring(pos +1 );

        String data = Utils.readTxtfile(docFile);
        if( data == null )
            return false;

        String reqline = Utils.getSubString(data, "=== request", "===");
        String rspline = Utils.getSubString(data, "=== response", "===");
        String descript = Utils.getSubString(data, "=== description", "===");
        // Each indent is taken from the template around its fields placeholder, so request and
        // response fields can sit at different depths.
        String indent = Utils.getSubStringFromLast(template, "\n", "${request-fields}");
        String indent1 = Utils.getSubStringFromLast(template, "\n", "${response-fields}");

        StructGenerator sgenerator = new StructGenerator(language);
        String reqstruct = sgenerator.generate(apiname + "RequestData", reqline, indent);
        String rspstruct = sgenerator.generate(apiname + "ResponseData", rspline, indent1);

        String content = template.replace("${name}", fileName);
        content = content.replace("${location}", location);
        content = content.replace("${apiname}", apiname);
        content = content.replace("${request-fields}", reqstruct);
        content = content.replace("${response-fields}", rspstruct);

        // When the file has no description section, the ${description} placeholder stays in the
        // output unreplaced.
        if( descript != null )
        {
            content = content.replace("${description}", descript);
        }

        // Dots in the location become '/', so "net.user" expands to the nested directory
        // "net/user".
        String path = pathTemplate.replace("${location}", location.replace(".", "/"));
        path = path.replace("${apiname}", apiname);
        path = path.replace("${name}", fileName);

        // The directory is the part of the expanded path before its last '/', if there is one. It is
        // created before saving.
        int dp = path.lastIndexOf("/");
        // Math.max keeps substring valid when the path has no '/'. The dp >= 0 check then skips
        // mkdirs for an empty directory name.
        String dirpath = path.substring(0, Math.max(dp, 0));
        File dirfile = new File(dirpath);
        if( dp >= 0 && !dirfile.exists() )
        {
            dirfile.mkdirs();
        }

        if( !Utils.saveTxtfile(path, content, rootPath) )
            return false;
        return true;
    }

}
