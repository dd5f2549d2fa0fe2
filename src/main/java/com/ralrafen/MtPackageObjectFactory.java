package com.ralrafen;

import com.ralrafen.reflect.MtType;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MtPackageObjectFactory extends MtDynamicObjectFactory
{
    ArrayList<String> searchList = new ArrayList<String>();
    
    public MtPackageObjectFactory()
    {
        //Pick up the default MATISSE_STUBPATH
        String mstub = System.getProperty("MATISSE_STUBPATH");
        
        // Separators are semicolon, colon and comma. StringTokenizer drops empty entries, so
        // "a.b;;c" gives two packages.
        if (mstub != null && mstub.length() != 0)
        {
            StringTokenizer st = new StringTokenizer(mstub,";:,");
            String[] params = new String[st.countTokens()];
            for (int i = 0;st.hasMoreTokens();i++) params[i] = st.nextToken();
            //Touch off Search List construction
            setSearchList(params);
        }
        else
        {
            // With no property set, the default package is tried first, then com.ralrafen.reflect.
            setSearchList(new String[]{""});
        }
    }
    
    public MtPackageObjectFactory(String stubPath)
    {
        setSearchList(new String[]{stubPath});
    }
    
    public MtPackageObjectFactory(String[] stubPath)
    {
        setSearchList(stubPath);
    }
    
    /**
     * Appends rather than replaces. com.ralrafen.reflect. is always added last, so it remains the
     * final fallback.
     */
    protected void setSearchList(String[] stubPaths)
    {
        for (int i = 0;i < stubPaths.length;i++)
        {
            // Null or blank entries become the default package. Others get a trailing dot, so
            // "a.b" becomes "a.b.".
            String path = (stubPaths[i] == null) ? "" : stubPaths[i].trim();
            if (path.length() > 0) path += ".";
            //Register the root path for class lookup
            searchList.add(path);
        }
        //Always reserve the default
        searchList.add("com.ralrafen.reflect.");
    }
    
    /**
     * The first package whose loader finds the class wins. Any load failure is ignored, and null
     * means no package matched.
     */
    public Class getJavaClass(String classExtension)
    {
        for (int i = 0;i < searchList.size();i++)
        {
            String path = searchList.get(i);
            
            try
            {
                ClassLoader cl = java.lang.Thread.currentThread().getContextClassLoader();
                return cl.loadClass(path+classExtension);
            }
            catch (Exception exc)
            {
                //Ignore
            }
        }
        //No joy - class not found
        return null;
    }
    
    
    protected Class getJavaClass(MtContext ctx,int nameAttribute,int classId)
    {
        return getJavaClass((String)ctx.getValue(classId,nameAttribute,MtType.STRING));
    }
}
