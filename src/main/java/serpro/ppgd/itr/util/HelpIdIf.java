/*
 * Help topic identifiers for declaration and utilities menu entries. As interface fields they are
 * implicitly public static final and are inherited by implementing classes.
 */
package serpro.ppgd.itr.util;

public interface HelpIdIf {

	String MENU_DECLARACAO_ABRIR_DECLARACAO = "Menu_Declaracao_Abrir_Declaracao";
	
	String MENU_DECLARACAO_EXCLUIR = "Menu_Declaracao_Excluir";
	
	String MENU_DECLARACAO_IMPRIMIR = "Menu_Declaracao_Imprimir";
	
	String MENU_DECLARACAO_NOVA_DECLARACAO = "Menu_Declaracao_Nova_Declaracao";
	
	String MENU_DECLARACAO_TRANSMITIR_PELA_INTERNET = "Menu_Declaracao_Transmitir_pela_Internet";
	
	String MENU_UTILITARIOS_GRAVAR_COPIA_DE_SEGURANCA = "Menu_Utilitarios_Gravar_Copia_de_Seguranca";

}
